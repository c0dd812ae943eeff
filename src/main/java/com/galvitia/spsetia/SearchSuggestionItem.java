/*
 * Data for one suggestion row: SearchSuggestionAdapter shows title as the text and hint as the
 * hint, while value is carried alongside but not displayed.
 */
package com.galvitia.spsetia;

class SearchSuggestionItem {
    final SearchFragment fragment;
        String title;
        String hint;
        String value;

        public SearchSuggestionItem(SearchFragment fragment, String title, String hint, String value) {
            this.fragment = fragment;
            this.title = "";
            this.hint = "";
            this.value = "";

            this.title = title;
            this.hint = hint;
            this.value = value;
        }
 }
