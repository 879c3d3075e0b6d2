package app.ui;

/**
 * Sticker categories, each paired with a fixed string returned by getValue; NONE's string is
 * empty.
 */
public enum StickerType {
  NONE(""),
  TATTOO("Tattoo"),
  ANIME("EyesEmotion"),
  GHOSTY("Ghosty"),
  CROWN("Crown"),
  SIX_PACK("SixPack")
  ;
  private String value;
  StickerType(String value) {
    this.value=value;
  }

  public String getValue() {
    return value;
  }
}
