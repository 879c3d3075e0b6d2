package rose.photo.frame.flower.editor.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.PrefStore;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScratchWalkTest {
    static Bitmap solid(int c) { Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888); b.eraseColor(c); return b; }

    @Test
    public void walk() throws Exception {
        try (FrameServer server = new FrameServer()) {
            for (String f : new String[]{"filter", "overlays", "scratches", "filmyoverlay"}) {
                server.put("/" + f + "/1.webp", solid(0x8000ff00)).put("/" + f + "/2.webp", solid(0x80ffff00));
            }
            for (String f : new String[]{"filter_thumb", "overlay_thumb", "scratches_thumb", "filmyoverlay_thumb"}) {
                server.put("/" + f + "/1.webp", solid(Color.CYAN)).put("/" + f + "/2.webp", solid(Color.MAGENTA));
            }
            for (String k : new String[]{"filter_count", "overlay_count", "scratch_count", "filmy_count"}) PrefStore.putInt(k, 2);
            PhotoEditorActivity editor = new FramePanelsTest().editorForWalk();
            Object[][] tools = {{R.id.btnFilter, R.id.layoutListFilter, R.id.listFilter, R.id.filterApply},
                    {R.id.btnOverlay, R.id.layoutListOverlay, R.id.listOverlay, R.id.OverlayApply},
                    {R.id.btnBlend, R.id.layoutListScratch, R.id.listScratch, R.id.ScratchApply},
                    {R.id.btnfilmoverlay, R.id.layoutListFilmy, R.id.listFilmy, R.id.FilmyApply},
                    {R.id.btnFrame, R.id.layoutListFrame, null, R.id.frameApply}};
            for (Object[] t : tools) {
                FrameServer.tap(editor.findViewById((int) t[0]));
                Screens.idle(1500);
                View panel = editor.findViewById((int) t[1]);
                System.out.println("DBG " + editor.getResources().getResourceEntryName((int) t[0]) + " panel=" + panel.getVisibility());
                if (t[2] != null) {
                    LinearLayout list = editor.findViewById((int) t[2]);
                    System.out.println("DBG  list children=" + list.getChildCount() + (list.getChildCount() > 0 ? " items=" + ((LinearLayout) list.getChildAt(0)).getChildCount() : ""));
                    if (list.getChildCount() > 0 && ((LinearLayout) list.getChildAt(0)).getChildCount() > 1) {
                        ((LinearLayout) list.getChildAt(0)).getChildAt(1).performClick();
                        Screens.idle(3000);
                        Thread.sleep(500);
                        Screens.idle(3000);
                    }
                }
                Screens.shot(editor, "walk-" + editor.getResources().getResourceEntryName((int) t[1]));
                FrameServer.tap(editor.findViewById((int) t[3]));
                Screens.idle(1000);
                System.out.println("DBG  after apply panel=" + panel.getVisibility());
            }
            // photo tools
            FrameServer.tap(FrameServer.find(editor.getWindow().getDecorView(), CollageItemContainer.class));
            Screens.idle(500);
            System.out.println("DBG layoutTools=" + editor.findViewById(R.id.layoutTools).getVisibility());
            if (editor.findViewById(R.id.layoutTools).getVisibility() != View.VISIBLE) {
                FrameServer.tap(FrameServer.find(editor.getWindow().getDecorView(), CollageItemContainer.class));
                Screens.idle(500);
                System.out.println("DBG layoutTools 2nd=" + editor.findViewById(R.id.layoutTools).getVisibility());
            }
            Screens.shot(editor, "walk-tools");
            for (int id : new int[]{R.id.btnFlipH, R.id.btnFlipV, R.id.btnRotateL, R.id.btnRotateR, R.id.btnRotate360, R.id.btnZoomIn, R.id.btnZoomOut}) {
                FrameServer.tap(editor.findViewById(id));
                Screens.idle(800);
                System.out.println("DBG tool " + editor.getResources().getResourceEntryName(id) + " ok");
            }
            FrameServer.tap(editor.findViewById(R.id.toolsCancel));
            Screens.idle(500);
            System.out.println("DBG layoutTools after cancel=" + editor.findViewById(R.id.layoutTools).getVisibility());
            Screens.shot(editor, "walk-end");
        }
    }
}
