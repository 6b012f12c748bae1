/*
 * Tests Mivonex against files in a fresh JUnit temporary directory. One test runs the module in a
 * child JVM and answers its prompts on standard input. The others call cambiarCodigo and
 * cambiarNombre directly and check that ZZZ and YYY placeholders are replaced in contents and
 * names.
 */
package mivonex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MivonexTest {
    @TempDir
    Path dir;

    /**
     * Creates parent folders first so nested paths such as a/b/ZZZ.txt can be written.
     */
    private Path escribir(String ruta, String texto) throws Exception {
        Path file = dir.resolve(ruta);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, texto);
    }

    @Test
    void mainLlenaLaPlantillaDesdeLaEntrada() throws Exception {
        escribir("ZZZsrc/ZZZMain.java", "class ZZZMain {} // YYY\n");
        // Turns the code source of the compiled classes into a file path, which serves as the
        // child's module path.
        String clases = new File(Mivonex.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process proceso = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-p", clases, "-m", "Mivonex/mivonex.Mivonex").directory(dir.toFile()).start();
        proceso.getOutputStream().write("\nacme\n\nDemo\n".getBytes());
        // Closing standard input ends the answers, so the child cannot block waiting for more.
        proceso.getOutputStream().close();
        assertTrue(new String(proceso.getInputStream().readAllBytes()).contains("Ingrese el nombre del proyecto"));
        assertEquals(0, proceso.waitFor());
        // The expected file shows acme replacing ZZZ and Demo replacing YYY.
        assertEquals("class acmeMain {} // Demo" + System.lineSeparator(),
                Files.readString(dir.resolve("acmesrc/acmeMain.java")));
    }

    @Test
    void cambiarCodigoReemplazaSinEntrarEnGit() throws Exception {
        Path anidado = escribir("a/b/ZZZ.txt", "ZZZ YYY\n");
        Path git = escribir(".git/config", "ZZZ\n");
        byte[] imagen = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, 'Z', 'Z', 'Z'};
        Path png = Files.write(dir.resolve("a/logo.png"), imagen);
        Mivonex.cambiarCodigo(dir.toFile(), "acme", "Demo");
        assertEquals("acme Demo" + System.lineSeparator(), Files.readString(anidado));
        // Rewritten files end with the platform separator, while the .git file keeps its plain
        // newline.
        assertEquals("ZZZ\n", Files.readString(git));
        // The bytes still contain ZZZ and must come back unchanged.
        assertArrayEquals(imagen, Files.readAllBytes(png));
    }

    @Test
    void cambiarNombreRenombraHijosYCarpeta() throws Exception {
        escribir("ZZZdir/ZZZFile.java", "");
        escribir("ZZZdir/otro.txt", "");
        Mivonex.cambiarNombre(dir.toFile(), "acme", dir.toString());
        assertTrue(Files.exists(dir.resolve("acmedir/acmeFile.java")));
        assertTrue(Files.exists(dir.resolve("acmedir/otro.txt")));
        // The renamed folder must replace the old one rather than sit beside it.
        assertTrue(Files.notExists(dir.resolve("ZZZdir")));
    }
}
