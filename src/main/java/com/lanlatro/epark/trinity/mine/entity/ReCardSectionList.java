/*
 * A district by name, with the stations in it, as the server sends them.
 */
package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区及其站点
 */
public class ReCardSectionList implements Serializable {
    public String canname;
    public List<ReCardSectionInfo> sectionlist;
}
