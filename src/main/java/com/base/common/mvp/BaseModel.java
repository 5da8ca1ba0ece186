/*
 * Gives models an empty onDestroy and finish, so a subclass overrides only what it releases.
 */
package com.base.common.mvp;

/** The models' base: nothing to release by default. */
public class BaseModel implements MvpModel {
    @Override
    public void onDestroy() {
    }

    @Override
    public void finish() {
    }
}
