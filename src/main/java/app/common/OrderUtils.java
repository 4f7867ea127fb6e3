/*
 * Matches an order against a type and, when a content id is given, against that content id as
 * well.
 */
package app.common;

import android.text.TextUtils;

import com.elrelor.android.entity.OrderEntity;

/**
 * 订单判断
 */
public final class OrderUtils {

    private OrderUtils() {
    }

    /**
     * 订单属于 type 类型；contentId 非空时还须是该内容的订单
     */
    public static boolean checkOrder(String type, String contentId, OrderEntity order) {
        if (order == null || !TextUtils.equals(type, order.getType())) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal. Example: type "A" with an empty contentId
        // matches any "A" order; contentId "7" also needs the order's content id to be "7".
        return TextUtils.isEmpty(contentId) || TextUtils.equals(contentId, order.getContentId());
    }
}
