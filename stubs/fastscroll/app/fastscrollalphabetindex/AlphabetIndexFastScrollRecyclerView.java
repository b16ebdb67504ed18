// Stand-in for the library fastscroll.app.fastscrollalphabetindex: a RecyclerView with an
// alphabet index bar, the same as the IndexFastScrollRecyclerView stand-in with its default look.
package fastscroll.app.fastscrollalphabetindex;

import android.content.Context;
import android.util.AttributeSet;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class AlphabetIndexFastScrollRecyclerView extends IndexFastScrollRecyclerView {

    public AlphabetIndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
