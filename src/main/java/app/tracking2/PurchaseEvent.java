/*
 * Purchase event that adds order, payment, product and status fields to EventModel's JSON payload,
 * with a getter for each of these fields and a debug string form.
 */
package app.tracking2;

/**
 * 支付事件模型
 */
public class PurchaseEvent extends EventModel {

    /**
     * Only payStatus, payAmount and currencyType have setters; the other fields are assigned
     * directly.
     */
    public String orderId;
    /**
     * Stored as a double, so an amount such as 0.1 is held as a binary approximation.
     */
    public double payAmount;
    public String currencyType;
    public String payType;
    public String productId;
    public String productName;
    public int productNum;
    public int payStatus;
    public String failReason;

    public String getFailReason() {
        return this.failReason;
    }

    public void setPayStatus(int i) {
        this.payStatus = i;
    }

    public void setPayAmount(double d) {
        this.payAmount = d;
    }

    public void setCurrencyType(String str) {
        this.currencyType = str;
    }

    public int getProductNum() {
        return this.productNum;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getPayStatus() {
        return this.payStatus;
    }

    public double getPayAmount() {
        return this.payAmount;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getProductId() {
        return this.productId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null field prints as
        // null, and jsonData is left out.
        return "SEPurchaseEventModel{orderId='"
                + this.orderId + '\'' + ", payAmount="
                + this.payAmount + ", currencyType='"
                + this.currencyType + '\'' + ", payType='"
                + this.payType + '\'' + ", productId='"
                + this.productId + '\'' + ", productName='"
                + this.productName + '\'' + ", productNum="
                + this.productNum + ", payStatus="
                + this.payStatus + ", failReason='" +
                this.failReason + '\'' + '}';
    }

    public String getCurrencyType() {
        return this.currencyType;
    }
}
