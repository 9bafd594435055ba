/*
 * View snapshot that extends the basic path, page and text parameters with size, screen location,
 * depth, visibility and child nodes, and can serialize its geometry to JSON.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewBounds extends BaseParams {
    public List<ViewBounds> children;
    public int height;
    /**
     * Expected as {x, y}; stays null unless set by the caller.
     */
    public int[] location;
    public int width;
    public int depth;
    public boolean visible;

    /**
     * Children start as an empty list, so callers can add nodes without a null check.
     */
    public ViewBounds(BaseParams basicInfo) {
        super(basicInfo.path, basicInfo.page, basicInfo.positions, basicInfo.texts, basicInfo.left, basicInfo.top, basicInfo.right, basicInfo.bottom, basicInfo.extraPaths);
        this.children = new ArrayList<>();
        this.path = basicInfo.path;
        this.page = basicInfo.page;
        this.texts = basicInfo.texts;
        this.positions = basicInfo.positions;
    }

    /**
     * Only geometry is written: x and y when location has at least two entries, and width and
     * height always (0 if never set); children, depth and visibility are omitted. Returns null if
     * JSON construction fails.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            int[] xy = this.location;
            if (xy != null && xy.length > 1) {
                json.put("x", xy[0]);
                json.put("y", this.location[1]);
            }
            json.put("width", this.width);
            json.put("height", this.height);
            return json;
        } catch (JSONException e) {
            Logger.logError("", e);
            return null;
        }
    }
}
