/*
 * Comment request body for ZncService.addComment; orderId links the rating to its order.
 */
package com.belrivan.iot.znc.netServices.requestBean;

public class CommentRequest {
    /*
    调查是否满意
     */
    public String csr;

    /*
    订单ID
     */
    public long orderId;

    /*
    评论
     */
    public String remark;

    public String isOk;
}
