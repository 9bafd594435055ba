// Stand-in for SectionedRecyclerViewAdapter's SectionParameters (luizgrp; the library is not served by the registry):
// the item and header layouts of a section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    public final Integer itemResourceId, headerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The item layout, and the header layout (none: no header). */
    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
