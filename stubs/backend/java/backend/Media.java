// Files the backend stand-in serves under static/: generated placeholder pictures (PNG), videos (an
// MP4 container whose header carries the item's duration), documents (PDF), app packages, uploads.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {}

    static Store.Blob serve(Store store, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("upload/")) return store.uploads.get(name);
        if (path.startsWith("img/")) return new Store.Blob("image/png", png(name));
        if (path.startsWith("media/") && name.endsWith(".mp4")) {
            String id = name.substring(0, name.length() - 4);
            if (!store.materials.containsKey(id)) return null;
            return new Store.Blob("video/mp4", mp4(Math.max(1, store.duration(id))));
        }
        if (path.startsWith("files/") && name.endsWith(".pdf")) {
            Object[] ref = store.materials.get(name.substring(0, name.length() - 4));
            if (ref == null || !(ref[1] instanceof Seed.Material)) return null;
            return new Store.Blob("application/pdf", pdf(((Seed.Material) ref[1]).materialName));
        }
        if (path.startsWith("files/") && name.endsWith(".apk"))
            return new Store.Blob("application/vnd.android.package-archive", ("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("share/"))
            return new Store.Blob("text/html; charset=utf-8", ("<html><body>share " + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("wecom/"))
            return new Store.Blob("text/html; charset=utf-8", ("<html><body>add advisor " + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /** A 64x64 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode(), w = 64;
        byte r = (byte) (96 + (h & 0x7f)), g = (byte) (96 + ((h >> 8) & 0x7f)), b = (byte) (96 + ((h >> 16) & 0x7f));
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0, i = 0; y < w; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = r; raw[i++] = g; raw[i++] = b; }
        }
        Deflater d = new Deflater();
        d.setInput(raw); d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(w); ih.writeInt(w); ih.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t); o.write(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    /** An MP4 (ftyp + moov/mvhd) whose movie header states the duration in seconds; it has no tracks. */
    static byte[] mp4(int seconds) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0); m.writeInt(0); m.writeInt(0); // version/flags, creation, modification
        m.writeInt(1000); m.writeInt(seconds * 1000); // timescale, duration
        m.writeInt(0x00010000); m.writeShort(0x0100); m.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int x : matrix) m.writeInt(x);
        m.write(new byte[24]); m.writeInt(2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        byte[] ftyp = "isom\u0000\u0000\u0002\u0000isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1);
        o.writeInt(8 + ftyp.length); o.writeBytes("ftyp"); o.write(ftyp);
        byte[] mv = mvhd.toByteArray();
        o.writeInt(8 + 8 + mv.length); o.writeBytes("moov");
        o.writeInt(8 + mv.length); o.writeBytes("mvhd"); o.write(mv);
        return out.toByteArray();
    }

    /** A one-page PDF that shows the title (ASCII letters only; others become '?'). */
    static byte[] pdf(String title) {
        String text = (title == null ? "" : title).replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.length];
        for (int i = 0; i < objs.length; i++) { offs[i] = b.length(); b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offs) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
