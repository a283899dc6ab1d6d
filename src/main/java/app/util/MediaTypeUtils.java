/*
 * Classifies a path by its suffix as PHOTO or VIDEO, defaulting to PHOTO.
 */
package app.util;

public abstract class MediaTypeUtils {

    public static int getMediaType(String path){
        String lowerCase = path.toLowerCase();
        if(lowerCase.endsWith("png")
                || lowerCase.endsWith("jpg")
                || lowerCase.endsWith("webp")
                || lowerCase.endsWith("gif")
                || lowerCase.endsWith("jpeg")
        ){
            return PHOTO;
        }
        
        // Suffixes are checked without a dot after lowercasing, so "Clip.MP4" and "xmp4" both give
        // VIDEO.
        if(lowerCase.endsWith("mp4")){
            return VIDEO;
        }
        return PHOTO;
    }

    public final static int PHOTO = 1;
    public final static int VIDEO = 2;
}
