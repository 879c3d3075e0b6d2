package dialogs;

import java.util.Arrays;
import java.util.List;

/**
 * The colour palettes of the colour pickers, as "#RRGGBB" codes. The adapters leave out the last
 * two entries of each list. getFirstColors and getSecondColors are the two ends of the gradient
 * swatches, pair by pair.
 */
public class ColorPickerDialog {
    private static final List<String> COLORS = Arrays.asList(
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#FFCDD2", "#F8BBD0", "#E1BEE7",
            "#D1C4E9", "#C5CAE9", "#BBDEFB", "#B3E5FC", "#B2EBF2", "#B2DFDB", "#C8E6C9", "#DCEDC8",
            "#F0F4C3", "#FFF9C4", "#FFECB3", "#FFE0B2", "#FFCCBC", "#D7CCC8", "#B71C1C", "#880E4F",
            "#4A148C", "#1A237E", "#0D47A1", "#004D40", "#1B5E20", "#F57F17", "#E65100", "#3E2723",
            "#212121", "#263238");

    private static final List<String> FIRST_COLORS = Arrays.asList(
            "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#009688", "#4CAF50",
            "#CDDC39", "#FFC107", "#FF5722", "#FF4081", "#7C4DFF", "#536DFE", "#18FFFF", "#69F0AE",
            "#EEFF41", "#FFAB40", "#000000", "#FFFFFF");

    private static final List<String> SECOND_COLORS = Arrays.asList(
            "#FFEB3B", "#9C27B0", "#2196F3", "#00BCD4", "#4CAF50", "#3F51B5", "#CDDC39", "#FF9800",
            "#009688", "#F44336", "#673AB7", "#FFD740", "#FF6E40", "#40C4FF", "#B388FF", "#FF80AB",
            "#64FFDA", "#FF5252", "#FFFFFF", "#000000");

    public static List<String> getColors() {
        return COLORS;
    }

    public static List<String> getFirstColors() {
        return FIRST_COLORS;
    }

    public static List<String> getSecondColors() {
        return SECOND_COLORS;
    }
}
