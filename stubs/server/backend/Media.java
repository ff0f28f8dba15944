// Part of the stand-in backend: the small pictures and videos it serves in place of real ones.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Media {

    /** A w x h picture in an ImageIO format ("png", "jpg") in a colour drawn from the key. */
    static byte[] image(String key, String format, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A one-second MP4 holding one 64x48 JPEG frame, the key's picture. */
    static byte[] mp4(String key) {
        byte[] frame = image(key, "jpg", 64, 48);
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), i32(512), "isommp41".getBytes(StandardCharsets.US_ASCII));
        int moovSize = moov(frame.length, 0).length;
        return cat(ftyp, moov(frame.length, ftyp.length + moovSize + 8), box("mdat", frame));
    }

    private static byte[] moov(int frameSize, int frameOffset) {
        byte[] matrix = cat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        return box("moov",
                full("mvhd", 0, i32(0), i32(0), i32(1000), i32(1000), i32(0x10000), i16(0x100), new byte[10], matrix, new byte[24], i32(2)),
                box("trak",
                        full("tkhd", 3, i32(0), i32(0), i32(1), i32(0), i32(1000), new byte[8], new byte[8], matrix, i32(64 << 16), i32(48 << 16)),
                        box("mdia",
                                full("mdhd", 0, i32(0), i32(0), i32(1000), i32(1000), i16(0x55c4), i16(0)),
                                full("hdlr", 0, i32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12], "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)),
                                box("minf",
                                        full("vmhd", 1, new byte[8]),
                                        box("dinf", full("dref", 0, i32(1), full("url ", 1))),
                                        box("stbl",
                                                full("stsd", 0, i32(1), box("jpeg", new byte[6], i16(1), new byte[16], i16(64), i16(48),
                                                        i32(0x480000), i32(0x480000), i32(0), i16(1), new byte[32], i16(24), i16(-1))),
                                                full("stts", 0, i32(1), i32(1), i32(1000)),
                                                full("stsc", 0, i32(1), i32(1), i32(1), i32(1)),
                                                full("stsz", 0, i32(0), i32(1), i32(frameSize)),
                                                full("stco", 0, i32(1), i32(frameOffset)))))));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(i32(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        return box(type, cat(i32(flags), cat(parts)));
    }

    private static byte[] i32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] i16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
