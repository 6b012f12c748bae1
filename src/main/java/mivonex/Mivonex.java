/*
 * Turns a template project in the working directory into a named one: it reads a keyword and a
 * project name from standard input, rewrites each file below the current directory that decodes as
 * text, replacing ZZZ and YYY with them, then renames files and folders whose names contain ZZZ.
 * Contents are rewritten before any rename.
 */
package mivonex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.util.Scanner;

public class Mivonex {
    public static void main(String[] args) {
        Scanner sc = new Scanner(System.in);
        System.out.println("Ingrese la palabra clave del proyecto");
        // next reads one whitespace-delimited token, so an entry with spaces is cut at the first
        // space.
        String palabraClave = sc.next();
        System.out.println("Ingrese el nombre del proyecto");
        String nombreClase = sc.next();
        File dir = new File(".");
        cambiarCodigo(dir, palabraClave, nombreClase);
        dir = new File(".");
        // The name of "." is "." itself, so new paths stay relative to the working directory; with
        // keyword Foo, ./src/ZZZApp.java becomes ./src/FooApp.java.
        cambiarNombre(dir, palabraClave, dir.getName());
    }

    public static void cambiarCodigo(File dirLeido, String nombreMivonex, String nombreProyectoActual) {
        for (File file : dirLeido.listFiles()) {
            if (file.isDirectory() && !file.getName().equals(".git")) {
                cambiarCodigo(file, nombreMivonex, nombreProyectoActual);
            }
            if (file.isFile()) {
                BufferedReader brReader = null;
                BufferedWriter brWriter = null;
                String currentFile = "";
                try {

                    // Bytes that are not text, as in images or archives, stop the read before the
                    // file is opened for writing, so such files keep their contents.
                    brReader = Files.newBufferedReader(file.toPath(), Charset.defaultCharset());
                    String currentLine = brReader.readLine();

                    while (currentLine != null) {
                        // Lines are re-joined with the platform separator, so line endings are
                        // normalized and the text always ends with one separator.
                        currentFile += currentLine + System.lineSeparator();
                        currentLine = brReader.readLine();
                    }
                    // Replace the ZZZ and YYY placeholders in the file contents
                    currentFile = currentFile.replace("ZZZ", nombreMivonex).replace("YYY", nombreProyectoActual);

                    // The file is truncated only after its whole text is in memory; the text
                    // reaches disk when close flushes the writer.
                    brWriter = new BufferedWriter(new FileWriter(file.getAbsolutePath()));
                    brWriter.write(currentFile);

                } catch (MalformedInputException e) {

                } catch (IOException e) {
                    System.err.println(file + ": " + e);
                } finally {
                    try {
                        if (brReader != null) {
                            brReader.close();
                        }
                        if (brWriter != null) {
                            brWriter.close();
                        }
                    } catch (IOException ex) {
                        System.err.println(file + ": " + ex);
                    }
                }
            }
        }
    }

    public static void cambiarNombre(File dirCurrentFolder, String nombreMivonex, String currentDir) {
        for (File file : dirCurrentFolder.listFiles()) {
            if (file.isDirectory()) {
                // Children go first because their paths use this directory's old name, which must
                // still exist when they are renamed.
                cambiarNombre(file, nombreMivonex, currentDir + File.separator + file.getName());
            }
            // Only ZZZ is replaced in names, and this walk does not skip .git.
            if (file.getName().contains("ZZZ")) {
                String newName = currentDir + File.separator + file.getName().replace("ZZZ", nombreMivonex);
                file.renameTo(new File(newName));
            }
        }
    }
}
