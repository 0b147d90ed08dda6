/*
 * Copies byte streams and character streams through a buffer until end of input, and closes
 * resources while discarding close errors. The convenience copies allocate a 4096-element buffer
 * and delegate to the buffered loops, which return the total count as a long; the Limited variants
 * narrow that count to int and return -1 above Integer.MAX_VALUE. No copy method closes or flushes
 * either side, so the caller owns both.
 */
package app.device;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class StreamUtils {

	/**
	 * read returns -1 at end of input, which ends the copy loops.
	 */
	public static final int EOF = -1;

	/**
	 * 默认缓冲区大小
	 */
	private static final int BUFFER_SIZE = 4 * 1024;

	public static long copyStreamWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
		int n;
		long count = 0;

		while (EOF != (n = input.read(buffer))) {
			// Only the n units just read are written, so short reads copy correctly; count is a
			// long so totals past 2 GiB do not wrap.
			output.write(buffer, 0, n);
			count += n;
		}

		return count;
	}

	public static long copyReaderWithBuffer(Reader input, Writer output, char[] buffer) throws IOException {
		int n;
		long count = 0;

		while (EOF != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}

		return count;
	}

	/**
	 * 如果超过2147483647(最大INT)返回-1
	 */
	public static int copyReaderLimited(Reader input, Writer output) throws IOException {
		// The whole input is copied before the size check, so a -1 result, e.g. for 3,000,000,000
		// chars, still means all data was written.
		long count = copyReader(input, output);
		if (count > Integer.MAX_VALUE) {
			return -1;
		}

		return (int) count;
	}

	public static void closeAll(Closeable... streams) {
		if (null == streams) {
			return;
		}

		for (Closeable stream : streams) {
			// Null entries are skipped and a failing close does not stop the remaining ones.
			closeQuietly(stream);
		}
	}

	public static void closeQuietly(Closeable closeable) {
		if (null == closeable) {
			return;
		}

		try {
			// Only IOException is swallowed; runtime exceptions from close still propagate.
			closeable.close();
		} catch (IOException e) {
		}
	}

	public static long copyReader(Reader input, Writer output) throws IOException {
		char[] buffer = new char[BUFFER_SIZE];

		return copyReaderWithBuffer(input, output, buffer);
	}

	public static long copyStream(InputStream input, OutputStream output) throws IOException {
		return copyStreamWithBufferSize(input, output, BUFFER_SIZE);
	}

	/**
	 * 如果超过2147483647(最大INT)返回-1
	 */
	public static int copyStreamLimited(InputStream input, OutputStream output) throws IOException {
		long count = copyStream(input, output);
		if (count > Integer.MAX_VALUE) {
			return -1;
		}

		return (int) count;
	}

	public static long copyStreamWithBufferSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
		byte[] buffer = new byte[bufferSize];

		return copyStreamWithBuffer(input, output, buffer);
	}

	public static void closeInputStream(InputStream input) {
		closeQuietly(input);
	}

	public static void closeOutputStream(OutputStream output) {
		closeQuietly(output);
	}
}
