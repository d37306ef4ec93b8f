/*
 * Lets every test class share one stub server. ensureStarted starts StubServer on the port and
 * folder given by the stub.port and stub.dir system properties, and treats a BindException as the
 * server already running. received reads received.log from that folder as UTF-8 lines, or gives an
 * empty list before the file exists.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: starts the stub server once per JVM on the port and folder surefire gives
 * (stub.port, stub.dir) and reads what it recorded.
 */
public final class StubServerSupport {

    private StubServerSupport() {
    }

    public static void ensureStarted() throws IOException {
        try {
            // Integer.parseInt throws NumberFormatException when stub.port is not set.
            StubServer.start(Integer.parseInt(System.getProperty("stub.port")), dir());
        } catch (BindException e) {
            // Already running in this JVM (possibly started from another class loader).
        }
    }

    public static File dir() {
        return new File(System.getProperty("stub.dir"));
    }

    public static List<String> received() throws IOException {
        File log = new File(dir(), "received.log");
        return log.isFile() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : Collections.emptyList();
    }
}
