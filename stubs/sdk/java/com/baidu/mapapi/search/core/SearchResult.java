// Stand-in for the Baidu map SDK's SearchResult (not served by any registry): the error state of a search's answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
