/*
 * Holds a model and a view for the MVP pattern, tracks Rx subscriptions in a CompositeDisposable
 * created on first use, and ties the presenter to the view's lifecycle when the view is a
 * LifecycleOwner. The two-argument constructor checks both parts for null and then registers
 * observers. detach, finish and disposeAll all clear subscriptions, and detach also destroys the
 * model and drops every reference.
 */
package com.base.common.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import util.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends MvpModel, V extends MvpView> implements LifecycleObserver {

    public M model;
    public V view;
    public CompositeDisposable disposables;

    public BasePresenter(M model, V view) {
        Preconditions.checkNotNull(model, "%s cannot be null", MvpModel.class.getName());
        Preconditions.checkNotNull(view, "%s cannot be null", MvpView.class.getName());
        this.model = model;

        this.view = view;
        // Must run after model and view are assigned, since registration reads both fields.
        registerLifecycle();
    }

    public BasePresenter() {
        registerLifecycle();
    }
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            // Created on first use, so disposables stays null until something is added.
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    //这里可以做一些资源回收操作
    public void onRelease() {
    }

    public void detach() {
        disposeAll();
        if (model != null) {
            model.onDestroy();
        }
        model = null;
        view = null;
        disposables = null;
    }

    public void disposeAll() {
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the container usable for later
            // adds.
            disposables.clear();
        }
    }


    public void finish() {
        if (model != null) {
            model.finish();
        }
         disposeAll();
    }

    //view 是 LifecycleOwner 时，把自身和 model 注册为生命周期观察者
    public void registerLifecycle() {
        if (view != null && view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
            if (model != null && model instanceof LifecycleObserver) {
                ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) model);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
