package com.lanlatro.epark.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 意见反馈信息
 */
public class ResFeedbackInfo extends ResBase {
    public String id;
    public String content;//反馈内容
    public String addcomplainttime;//反馈时间
    public String compreplyinfo;//回复内容
    public String compreplytime;//回复时间

    /**
     * 是否已回复. A null or empty compreplyinfo means no reply yet.
     */
    public boolean isReplied() {
        return compreplyinfo != null && !compreplyinfo.isEmpty();
    }
}
