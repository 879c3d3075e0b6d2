package layout;

/** ListFilmy's pick: the 1-based number of the film overlay. */
public interface FilmySelectListener {
    void onFilmySelected(int index);
}
