package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list or grid: horizontalSpacing between columns, verticalSpacing between rows, and the edge
 * spacings around the outer items when their edge is included.
 */
class SpaceItemDecoration(private val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder(val context: Context?) {
        var horizontalSpacing = 0
        var verticalSpacing = 0
        var horizontalEdgeSpacing = 0
        var verticalEdgeSpacing = 0
        var includeHorizontalEdge = false
        var includeVerticalEdge = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val lines = ((parent.adapter?.itemCount ?: 0) + spans - 1) / spans
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        // a vertical list lays its spans out as columns, a horizontal one as rows
        val column = if (vertical) position % spans to spans else position / spans to lines
        val row = if (vertical) position / spans to lines else position % spans to spans
        with(builder) {
            split(column, horizontalSpacing, if (includeHorizontalEdge) horizontalEdgeSpacing else 0).let {
                outRect.left = it.first
                outRect.right = it.second
            }
            split(row, verticalSpacing, if (includeVerticalEdge) verticalEdgeSpacing else 0).let {
                outRect.top = it.first
                outRect.bottom = it.second
            }
        }
    }

    /** Offsets before and after item index of count, so that every item gets the same share of the spacing. */
    private fun split(indexOfCount: Pair<Int, Int>, spacing: Int, edge: Int): Pair<Int, Int> {
        val (index, count) = indexOfCount
        val share = ((count - 1) * spacing + 2 * edge) / count
        val before = edge + index * (spacing - share)
        return before to share - before
    }
}
