// Draws the layout panel's thumbnails, src/main/assets/layout/<count>/<index>.png (ListLayout lists them,
// 1-based, by photo count), from the collage layout builders themselves: each cell's box as an opaque
// outline on a transparent square, which ListLayout tints white, or red when chosen.
// Run after a build: java -cp target/classes:<android-all jar> build/LayoutThumbs.java
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import app.layout.Cell;
import collage.CollageLayouts;

public class LayoutThumbs {
    static final int SIZE = 160, LINE = 6;

    public static void main(String[] args) throws Exception {
        CollageLayouts layouts = new CollageLayouts(SIZE, SIZE);
        write(1, 1, layouts.layoutsOfOne());
        for (int count = 2; count <= 9; count++) {
            for (int index = 1; ; index++) {
                ArrayList<Cell> cells = (ArrayList<Cell>) CollageLayouts.class.getMethod(NAMES[count], int.class).invoke(layouts, index);
                if (cells == null || cells.isEmpty()) break;
                write(count, index, cells);
            }
        }
    }

    static final String[] NAMES = {null, null, "layoutsOfTwo", "layoutsOfThree", "layoutsOfFour", "layoutsOfFive",
            "layoutsOfSix", "layoutsOfSeven", "layoutsOfEight", "layoutsOfNine"};

    static void write(int count, int index, ArrayList<Cell> cells) throws Exception {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(LINE));
        for (Cell c : cells) {
            g.drawRect(Math.round(c.getRealX() + LINE / 2f), Math.round(c.getRealY() + LINE / 2f),
                    Math.round(c.getWidth() - LINE), Math.round(c.getHeight() - LINE));
        }
        g.dispose();
        File out = new File("src/main/assets/layout/" + count + "/" + index + ".png");
        out.getParentFile().mkdirs();
        ImageIO.write(image, "png", out);
    }
}
