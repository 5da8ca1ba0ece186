package app.callbacks;

/**
 * 打标记接口
 */
public interface Flagged {
}
