/*
 * Collects the fields of one invoice application through its setters, for
 * InvoiceInputModel.applyInvoice to send as request parameters; the nested PloOrders pairs a payId
 * with a cid.
 */
package com.lanlatro.epark.mine.entity;

/**
 * 开票申请的内容
 */
public class ResInvoiceApply {
    /** 0 个人, 1 企业 */
    public int invoicetype;
    public String title;
    public String email;
    /**
     * Sent under the key taxpayernum and passed through RequestParams.safeString first, unlike the
     * other fields.
     */
    public String companyCode;
    public String amount;
    public String content;
    public String cantonid;
    public String cantonname;
    /**
     * Sent under ploOrders and percent-encoded only after signing, so it may hold text with quotes
     * and brackets.
     */
    public String ploOrders;
    /**
     * Sent under the key monOrders, with a capital O unlike this field's name.
     */
    public String monorders;
    public String payorders;

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public void setCantonname(String cantonname) {
        this.cantonname = cantonname;
    }

    public void setPloOrders(String ploOrders) {
        this.ploOrders = ploOrders;
    }

    public void setMonorders(String monorders) {
        this.monorders = monorders;
    }

    public void setPayorders(String payorders) {
        this.payorders = payorders;
    }

    /**
     * 停车场订单(支付id与车场id)
     */
    public static class PloOrders {
        public String payId;
        public String cid;

        public PloOrders(String payId, String cid) {
            this.payId = payId;
            this.cid = cid;
        }
    }
}
