/*
 * Value object for one search result: a name set once in the constructor and read by the adapter.
 */
package com.quavera.application.resumechoice;

/**
 * One row of the resume search results: the candidate's name.
 */
public class SearchResultEntity {

    public String name;

    public SearchResultEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
