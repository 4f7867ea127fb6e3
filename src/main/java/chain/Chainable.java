/*
 * Lets a prepared share be sent by calling share.
 */
package chain;

/**
 * 构建完成后发出分享
 */
public interface Chainable {
    void share();
}
