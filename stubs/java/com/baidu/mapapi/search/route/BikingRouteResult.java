/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a biking
 * route search's answer (the app asks only for driving routes). Called members only.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
