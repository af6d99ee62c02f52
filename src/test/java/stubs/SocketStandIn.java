package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the socket.io stand-ins (stubs/sockets/server.js) once per test run, with the certificate that
 * build/prepare.sh made and the tests' trust store holds (the app reaches them over https).
 */
public final class SocketStandIn {
  private static String edpUrl;
  private static String betUrl;

  /** https origin of the live-data server (the EDPMS setting). */
  public static synchronized String edpUrl() {
    start();
    return edpUrl;
  }

  /** https origin of the quick-bet server (the REMOTEBETSLIPMS setting). */
  public static synchronized String betUrl() {
    start();
    return betUrl;
  }

  /** Runs the main looper until the condition holds, for up to 20 s (the first TLS connection of a run is slow). */
  public static void await(java.util.function.BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  private static void start() {
    if (edpUrl != null) return;
    try {
      File tls = new File("target/stand-ins-tls");
      Process process = new ProcessBuilder("node", "stubs/sockets/server.js", "--edp", "0", "--bet", "0",
          "--tls", tls.getPath()).redirectErrorStream(true).start();
      Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
      BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = out.readLine()) != null && !line.startsWith("READY")) {
        System.out.println(line);
      }
      if (line == null) throw new IllegalStateException("socket stand-in did not start");
      String[] parts = line.split(" ");
      edpUrl = "https://127.0.0.1:" + parts[1].substring("edp=".length());
      betUrl = "https://127.0.0.1:" + parts[2].substring("bet=".length());
      // read by the REST stand-in for the configuration's EDPMS and REMOTEBETSLIPMS
      System.setProperty("standin.edpms", edpUrl);
      System.setProperty("standin.remotebetslipms", betUrl);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

}
