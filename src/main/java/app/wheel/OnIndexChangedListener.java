/*
 * Callback interface with one method that receives an int index.
 */
package app.wheel;

/*
* 索引切换监听接口
*/
public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}
