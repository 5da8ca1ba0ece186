package app.callbacks;

/**
 * 打标签接口
 */
public interface Tagged {
}
