// Stand-in for the app's backend (stubs/server): the media the stand-in serves instead of the real
// CDN files: small generated PNG pictures, WAV sound (lesson "videos", game and story audio), an empty apk.
package com.pelleza.huabanapp.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {
    }

    /** A 64x64 PNG: a colour taken from the name, with a white disc in the middle. */
    static byte[] png(String name) {
        int size = 64, hash = name.hashCode();
        int[] rgb = {96 + (hash & 0x7F), 96 + ((hash >> 8) & 0x7F), 96 + ((hash >> 16) & 0x7F)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean disc = (x - 32) * (x - 32) + (y - 32) * (y - 32) < 256;
                for (int channel : rgb) raw.write(disc ? 255 : channel);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[65536];
        int zlen = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, zlen));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Mono 8 kHz 8-bit WAV of a soft 440 Hz tone. */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) buffer.put((byte) (128 + 16 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return buffer.array();
    }

    /** An empty zip archive: the stand-in's "apk" behind the update download URL. */
    static byte[] apk() {
        return Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22);
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return Map.of("png", "image/png", "jpg", "image/jpeg", "wav", "audio/wav", "mp3", "audio/mpeg", "html", "text/html;charset=UTF-8",
                "apk", "application/vnd.android.package-archive").getOrDefault(ext, "application/octet-stream");
    }
}
