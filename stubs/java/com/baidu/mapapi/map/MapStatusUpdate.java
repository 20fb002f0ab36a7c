/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a change of
 * the map's centre and zoom, or of the area it shows (the stand-in map draws nothing). Called
 * members only.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
