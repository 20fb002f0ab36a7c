package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：停车资讯
 */
public class ParkConsuInfo implements Serializable {
    /** 标题 */
    public String Title;
    /** 内容摘要 */
    public String ArticleContent;
    /** 顶部图片地址 */
    public String TopImgUrl;
    /** 详情页地址 */
    public String AppContentUrl;
}
