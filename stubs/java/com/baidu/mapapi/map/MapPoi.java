/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a point of
 * interest tapped on the map (the stand-in has none). Called members only.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
