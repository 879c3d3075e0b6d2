package rose.photo.frame.flower.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.LayoutInflater;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.layout.Cell;
import app.layout.StickerShape;
import collage.CollageLayouts;
import collage.ShapePaths;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.CollageItemContainer;

/** The rules the collage layouts rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutRulesTest {
    private static final String[] COUNTS = {"", "", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};

    /** Plain layouts whose code leaves open corners on purpose: staggered columns (3: 3, 4) and pyramids (6: 11, 12). */
    private static final java.util.Set<String> OPEN = java.util.Set.of("3:3", "3:4", "6:11", "6:12");

    /** Every layout of n photos has n cells; a layout of plain cells lies inside the canvas without overlaps and, unless open by design, covers it. */
    @Test
    public void eachLayoutHasOneCellAPhotoAndPlainLayoutsTileTheCanvas() throws Exception {
        float size = 1080;
        CollageLayouts layouts = new CollageLayouts(size, size);
        for (int n = 2; n <= 9; n++) {
            Method of = CollageLayouts.class.getMethod("layoutsOf" + COUNTS[n], int.class);
            int index = 1;
            for (ArrayList<Cell> cells; (cells = (ArrayList<Cell>) of.invoke(layouts, index)) != null && !cells.isEmpty(); index++) {
                String name = n + " photos, layout " + index;
                assertEquals(name, n, cells.size());
                boolean plain = true;
                for (Cell c : cells) plain &= c.getShape() == StickerShape.NONE;
                if (plain) assertTiles(name, cells, size, size, !OPEN.contains(n + ":" + index));
            }
            assertTrue(n + " photos have layouts", index > 1);
        }
    }

    /** The cells lie inside the width x height canvas without overlaps and, if asked, cover it. */
    private static void assertTiles(String name, ArrayList<Cell> cells, float width, float height, boolean covers) {
        float area = 0;
        for (int i = 0; i < cells.size(); i++) {
            RectF a = box(cells.get(i));
            assertTrue(name + " cell " + i + " inside", a.left > -1 && a.top > -1 && a.right < width + 1 && a.bottom < height + 1);
            area += a.width() * a.height();
            for (int j = i + 1; j < cells.size(); j++) {
                RectF b = box(cells.get(j));
                float w = Math.min(a.right, b.right) - Math.max(a.left, b.left), h = Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top);
                assertTrue(name + " cells " + i + "," + j + " overlap", w < 1 || h < 1);
            }
        }
        if (covers) assertEquals(name + " covers the canvas", width * height, area, (width + height) * 2);
    }

    /** The nine-photo layout with the split bottom row tiles a landscape and a portrait canvas too, not only a square. */
    @Test
    public void ninePhotoLayoutThreeTilesNonSquareCanvases() {
        for (float[] size : new float[][]{{1080, 720}, {720, 1080}}) {
            assertTiles("nine photos, layout 3 on " + size[0] + "x" + size[1],
                    new CollageLayouts(size[0], size[1]).layoutsOfNine(3), size[0], size[1], true);
        }
    }

    private static RectF box(Cell c) {
        return new RectF(c.getRealX(), c.getRealY(), c.getRealX() + c.getWidth(), c.getRealY() + c.getHeight());
    }

    /** Every cell outline is one closed contour inside its cell's box. */
    @Test
    public void shapePathsCloseInsideTheirBox() throws Exception {
        CollageItemContainer container = (CollageItemContainer) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.pf_lib_collage_collage_item_container, null);
        container.bindViews();
        int checked = 0;
        for (Method m : ShapePaths.class.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 3 || m.getParameterTypes()[2] != CollageItemContainer.class) continue;
            Path path = (Path) m.invoke(null, 400f, 300f, container);
            PathMeasure measure = new PathMeasure(path, false);
            assertTrue(m.getName() + " closes", measure.isClosed());
            assertTrue(m.getName() + " is one contour", !measure.nextContour());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            assertTrue(m.getName() + " inside its box", bounds.left >= 0 && bounds.top >= 0 && bounds.right <= 400 && bounds.bottom <= 300);
            checked++;
        }
        assertTrue(checked > 100);
    }
}
