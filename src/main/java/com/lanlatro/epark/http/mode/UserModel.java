/*
 * Carries the user's unread feedback-reply count from the response.
 */
package com.lanlatro.epark.http.mode;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * Description：用户信息
 */
public class UserModel extends ResBase {
    /** 未读反馈回复数 */
    private int unreadcnt;

    /**
     * Stays 0 unless the response fills the field.
     */
    public int getUnreadcnt() {
        return unreadcnt;
    }
}
