/*
 * Last step of a chained builder: it sends the built request.
 */
package request;

/**
 * 构建完成后发出请求
 */
public interface Chainable {
    void send();
}
