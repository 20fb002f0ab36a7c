/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a shape on
 * the map (the stand-in draws none). Called members only.
 */
package com.baidu.mapapi.map;

public class Overlay {
    public void remove() {
    }
}
