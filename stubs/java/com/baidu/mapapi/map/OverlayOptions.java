/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: what an
 * overlay is made of. Called members only.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
