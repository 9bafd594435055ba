// Stand-in for SectionedRecyclerViewAdapter's SectionParameters (luizgrp, obfuscated ac.c_2; not on Maven Central):
// the item and header layouts of a section. The extra constructor arguments are the library's synthetic accessor ones.
package ac;

public class c_2 {
    public final Integer itemResourceId, headerResourceId;

    public c_2(b builder, Object unused) {
        itemResourceId = builder.a;
        headerResourceId = builder.b;
    }

    /** SectionParameters.Builder: a = item layout, b = header layout (none: no header). */
    public static class b {
        public Integer a;
        public Integer b;

        public b(Object unused) {
        }
    }
}
