/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the outcome
 * of a search. Called members only.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
