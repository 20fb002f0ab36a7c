/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a marker on
 * the map. Called members only.
 */
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
