/*
 * Part of the stand-in backend (see StubServer): the pictures that the real server's seed data would
 * point at are not available, so each one is drawn as a plain PNG in a colour of its own; and the
 * avatar upload (multipart/form-data) is taken apart here.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * PNG pictures and multipart parsing for StubServer.
 */
final class StubFiles {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private StubFiles() {
    }

    /** A PNG in one colour picked from the name; avatars are square, other pictures wide. */
    static byte[] png(String name) {
        boolean avatar = name.startsWith("avatar");
        BufferedImage image = new BufferedImage(avatar ? 160 : 360, avatar ? 160 : 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * The part named "file" of a multipart body: {file name, content as ISO-8859-1 text}, or null
     * when there is none.
     */
    static String[] filePart(byte[] raw, String contentType) {
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return null;
        }
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) {
                continue;
            }
            Matcher fileName = FILE_NAME.matcher(part.substring(0, headEnd));
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new String[] {fileName.find() ? fileName.group(1) : "", content};
        }
        return null;
    }
}
