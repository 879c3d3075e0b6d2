/*
 * Enumerates the editor modes, with NONE first at ordinal zero.
 */
package editor;

public enum EditorMode {
	 NONE,EDITOR, CAMERA,COLLAGE,SCRAPBOOK,CHANGE_BG,CUTOUT,FILTER,OVERLAY,EXPOSURE, DRIP, NEON, FRAME,MOTION,BODY,PRISMA,PORTRAIT,PROFILE,PIX;
}
