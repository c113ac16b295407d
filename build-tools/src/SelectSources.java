import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**
 * Copies the source files that the build compiles, as named in a list, into one folder that
 * kotlinc and javac then both read (the first commit's tree stays where it is).
 *
 *   java SelectSources.java SRC_ROOT LIST OUT
 *
 * LIST: one path a line, relative to SRC_ROOT: a file, or a folder (all files below it);
 * a line "-path" leaves that file or folder out again; '#' starts a comment.
 * OUT is made anew only when the list or a listed file changed.
 */
public class SelectSources {
  public static void main(String[] a) throws IOException {
    Path root = Paths.get(a[0]), list = Paths.get(a[1]), out = Paths.get(a[2]);
    TreeSet<Path> files = new TreeSet<>();
    for (String line : Files.readAllLines(list)) {
      line = line.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      boolean drop = line.startsWith("-");
      Path p = root.resolve(drop ? line.substring(1).trim() : line);
      if (!Files.exists(p)) throw new IllegalArgumentException("not found: " + p);
      List<Path> found = new ArrayList<>();
      try (var s = Files.walk(p)) { s.filter(Files::isRegularFile).forEach(found::add); }
      if (drop) files.removeAll(found); else files.addAll(found);
    }
    StringBuilder stamp = new StringBuilder();
    for (Path f : files) stamp.append(f).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
    Path stampFile = out.resolve(".stamp");
    if (Files.exists(stampFile) && Files.readString(stampFile).contentEquals(stamp)) {
      System.out.println("[SelectSources] up to date: " + files.size() + " files");
      return;
    }
    if (Files.exists(out)) {
      try (var s = Files.walk(out)) {
        for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
      }
    }
    for (Path f : files) {
      Path dest = out.resolve(root.relativize(f));
      Files.createDirectories(dest.getParent());
      Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
    }
    Files.writeString(stampFile, stamp);
    System.out.println("[SelectSources] " + files.size() + " files -> " + out);
  }
}
