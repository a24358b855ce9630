/*
 * Reads commands one line at a time from the given input, drives the running app with them and
 * prints each result to the given output. run first installs the other programs' providers, wakes
 * the app's service and settles the device, then loops. In the loop, split breaks a line into
 * words and execute dispatches on the first word to handlers that use the app's content resolver,
 * broadcasts, settings, permission shadows, databases or the Device helpers. Device.settle runs
 * again after every command, whether it failed or not. A failing command prints an error and the
 * loop goes on; end of input, exit or quit ends it.
 */
package com.huawei.pengine.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.coordination.receiver.DeviceCoordinatorReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A device shell for the running app: each line is one command, its result is printed in full.
 * <pre>
 * content query --uri URI [--arg VALUE]... [--bundle KEY=VALUE | KEY:TYPE:VALUE]... [--package NAME]
 * content call --uri URI --method NAME [--arg ARG] [--extra KEY:TYPE:VALUE]... [--package NAME]
 * content update --uri URI --bind KEY:TYPE:VALUE... [--package NAME]
 * content read --uri URI [--package NAME]
 * content write --uri URI --file PATH [--package NAME]
 * broadcast ACTION [--extra KEY:TYPE:VALUE]...
 * settings put global|secure KEY VALUE
 * setprop KEY VALUE
 * pm grant|revoke PERMISSION
 * sql DATASOURCE|DATABASE STATEMENT
 * place NAME LATITUDE LONGITUDE   (puts a place for the device's place search)
 * account signin UID TOKEN | account signout
 * peer DEVICE_ID DEVICE_TYPE NETWORK_ID   (puts a trusted online peer into the device-profile service)
 * exit
 * </pre>
 * TYPE is s (string), i (int), l (long), b (boolean), f (float), d (double) or sa (string list,
 * comma separated). Background work the app queued on its executor ends before the next prompt.
 */
public class Shell {
    /** The action of the daily coordination alarm (DeviceCoordinationUtil). */
    private static final String COORDINATOR_ACTION = "deviceCoordination";

    private final BufferedReader in;
    private final PrintStream out;
    /**
     * The Robolectric application of the current run, so a Shell can only be built inside a
     * Robolectric test, as MainSession does.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    public Shell(InputStream in, PrintStream out) {
        this.in = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        this.out = out;
    }

    public void run() throws Exception {
        // The providers are installed before the ready line, so the very first command can already
        // reach them.
        OtherPrograms.install(app);
        // The device binds the manifest's service for a peer that wakes this app.
        Device.wakeUpService();
        Device.settle();
        // The ready line names the application class and the process name, which shows whether the
        // main or the app-profile session started.
        out.println("ready: " + app.getClass().getName() + " in " + Application.getProcessName());
        String line;
        // readLine gives null at end of input, which ends the session just as exit does.
        while ((line = in.readLine()) != null) {
            List<String> words = split(line.trim());
            // Blank lines and lines starting with # are skipped with no echo and no settle.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            // Both exit and quit leave without echoing the line.
            if ("exit".equals(words.get(0)) || "quit".equals(words.get(0))) {
                break;
            }
            // The trimmed command is echoed before its output, so each result can be matched to
            // its command.
            out.println("> " + line.trim());
            try {
                execute(words, line.trim());
            } catch (Exception | AssertionError e) {
                out.println("Error: " + e);
            }
            Device.settle();
        }
    }

    /**
     * Dispatches on the first word; a command with too few words throws IndexOutOfBoundsException,
     * which run prints as an error.
     */
    private void execute(List<String> words, String line) throws Exception {
        switch (words.get(0)) {
            case "content":
                content(words);
                break;
            case "broadcast":
                broadcast(words);
                break;
            case "settings":
                settings(words);
                break;
            case "setprop":
                ShadowSystemProperties.override(words.get(1), words.get(2));
                out.println("OK");
                break;
            case "pm":
                permission(words);
                break;
            case "sql":
                // The statement is the raw text after the first occurrence of the data-source
                // word, so quotes and spacing inside the SQL stay as typed; for example "sql
                // app.db select * from t" gives "select * from t".
                sql(words.get(1), line.substring(line.indexOf(words.get(1)) + words.get(1).length()).trim());
                break;
            case "place":
                DevicePlaces.put(words.get(1), Double.parseDouble(words.get(2)), Double.parseDouble(words.get(3)));
                out.println("OK");
                break;
            case "account":
                // Only "signin" signs in with UID and TOKEN; any other second word clears the
                // signed-in account.
                HuaweiIdAuthManager.setSignedInAccount("signin".equals(words.get(1))
                        ? new AuthHuaweiId(words.get(2), words.get(3)) : null);
                out.println("OK");
                break;
            case "peer":
                Device.peer(words.get(1), words.get(2), words.get(3));
                out.println("OK");
                break;
            default:
                out.println("Error: unknown command " + words.get(0));
        }
    }

    private void content(List<String> words) throws Exception {
        String sub = words.get(1);
        Uri uri = null;
        String method = null;
        String arg = null;
        String callingPackage = null;
        String path = null;
        List<String> args = new ArrayList<>();
        Bundle bundle = null;
        Bundle extras = new Bundle();
        ContentValues values = new ContentValues();
        // Options are read as flag and value pairs from the third word on; a trailing flag with no
        // value throws IndexOutOfBoundsException.
        for (int i = 2; i < words.size(); i += 2) {
            String value = words.get(i + 1);
            switch (words.get(i)) {
                case "--uri":
                    uri = Uri.parse(value);
                    break;
                case "--method":
                    method = value;
                    break;
                case "--arg":
                    // Each --arg is kept twice: the last one becomes the call argument, and all of
                    // them, in order, become the query's selection arguments.
                    arg = value;
                    args.add(value);
                    break;
                case "--package":
                    callingPackage = value;
                    break;
                case "--file":
                    path = value;
                    break;
                case "--bundle":
                    // bundle stays null unless --bundle is given, and that decides below between
                    // the Bundle query and the selection-argument query.
                    bundle = bundle == null ? new Bundle() : bundle;
                    putTyped(bundle, null, value);
                    break;
                case "--extra":
                    putTyped(extras, null, value);
                    break;
                case "--bind":
                    // Bound values go only into the ContentValues; putTyped parses them through a
                    // scratch Bundle.
                    putTyped(null, values, value);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + words.get(i));
            }
        }
        ContentProvider provider = ShadowContentResolver.getProvider(uri);
        if (provider == null) {
            out.println("Error: no provider for " + uri);
            return;
        }
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(callingPackage);
        ContentResolver resolver = app.getContentResolver();
        switch (sub) {
            case "query":
                Cursor cursor = bundle != null ? resolver.query(uri, null, bundle, null)
                        : resolver.query(uri, null, null, args.isEmpty() ? null : args.toArray(new String[0]), null);
                printCursor(cursor);
                break;
            case "call":
                // Extras are passed only when at least one --extra was given, otherwise null.
                out.println("Result: " + format(resolver.call(uri, method, arg, extras.isEmpty() ? null : extras)));
                break;
            case "update":
                // The update has no selection, so it covers whatever the URI names.
                out.println("Result: " + resolver.update(uri, values, null, null));
                break;
            case "read":
                // read and write open the file on the provider object directly rather than through
                // the resolver.
                read(provider, uri);
                break;
            case "write":
                write(provider, uri, path);
                break;
            default:
                out.println("Error: unknown content command " + sub);
        }
    }

    /**
     * Copies what the provider's read descriptor yields into a new temporary file, then prints its
     * size and path; the file is kept after the command so it can be inspected.
     */
    private void read(ContentProvider provider, Uri uri) throws Exception {
        ParcelFileDescriptor descriptor = provider.openFile(uri, "r");
        if (descriptor == null) {
            out.println("Result: null");
            return;
        }
        File file = File.createTempFile("content-read-", ".bin");
        try (InputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        descriptor.close();
        out.println("Result: " + file.length() + " bytes written to " + file.getAbsolutePath());
    }

    /** Copies the file's bytes into the descriptor the provider opens for writing. */
    private void write(ContentProvider provider, Uri uri, String path) throws Exception {
        ParcelFileDescriptor descriptor = provider.openFile(uri, "w");
        if (descriptor == null) {
            out.println("Result: null");
            return;
        }
        // AutoCloseOutputStream closes the descriptor together with the stream, so no separate
        // close is needed here, unlike in read.
        try (OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
            Files.copy(Paths.get(path), stream);
        }
        // The byte count is the length of the source file.
        out.println("Result: " + new File(path).length() + " bytes read from " + path);
    }

    private void broadcast(List<String> words) {
        String action = words.get(1);
        Bundle extras = new Bundle();
        // Only the words at odd positions after the action are parsed as extras, so the flag words
        // between them are never checked, and a last word without a partner is ignored.
        for (int i = 2; i + 1 < words.size(); i += 2) {
            putTyped(extras, null, words.get(i + 1));
        }
        Intent intent = new Intent(action).putExtras(extras);
        if (COORDINATOR_ACTION.equals(action)) {
            // The daily alarm is an explicit intent to the manifest's receiver.
            intent.setClass(app, DeviceCoordinatorReceiver.class);
            // The coordination alarm's receiver is called directly and synchronously on a new
            // instance instead of going through sendBroadcast.
            new DeviceCoordinatorReceiver().onReceive(app, intent);
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // The device keeps the battery state as a sticky broadcast.
            app.sendStickyBroadcast(intent);
        } else {
            app.sendBroadcast(intent);
        }
        out.println("Broadcast sent: " + intent);
    }

    private void settings(List<String> words) {
        ContentResolver resolver = app.getContentResolver();
        // Only "secure" selects Settings.Secure; any other word selects Global, and the "put" word
        // is not checked.
        boolean ok = "secure".equals(words.get(2)) ? Settings.Secure.putString(resolver, words.get(3), words.get(4))
                : Settings.Global.putString(resolver, words.get(3), words.get(4));
        out.println(ok ? "OK" : "Error: not stored");
    }

    private void permission(List<String> words) {
        // Any word other than "grant" revokes the permission.
        if ("grant".equals(words.get(1))) {
            shadowOf(app).grantPermissions(words.get(2));
        } else {
            shadowOf(app).denyPermissions(words.get(2));
        }
        out.println("OK");
    }

    /** Runs on the data service's store, or on one of the app's own databases (by file name). */
    private void sql(String dataSource, String statement) {
        // Only the first word decides: for example "WITH x AS (...) SELECT ..." counts as a read
        // and prints rows, while insert, update or create is executed and answers OK.
        String verb = statement.split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
        boolean read = verb.equals("select") || verb.equals("pragma") || verb.equals("with");
        // The name is looked up first among the app's normal databases, then in device-protected
        // storage.
        File local = app.getDatabasePath(dataSource);
        if (!local.exists()) {
            local = app.createDeviceProtectedStorageContext().getDatabasePath(dataSource);
        }
        // Names starting with "ds" always go to the data service, even if a local file exists;
        // other names go there only when neither location has the file.
        if (!dataSource.startsWith("ds") && local.exists()) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(local.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
                if (read) {
                    printCursor(db.rawQuery(statement, null));
                } else {
                    db.execSQL(statement);
                    out.println("OK");
                }
            }
        } else if (read) {
            printCursor(DataServiceProxy.rawQuery(dataSource, statement));
        } else {
            DataServiceProxy.execSql(dataSource, statement);
            out.println("OK");
        }
    }

    /**
     * Prints each row numbered from 0 with every column as name=value read by getString, for
     * example "Row: 0 id=1, name=x", then closes the cursor.
     */
    private void printCursor(Cursor cursor) {
        if (cursor == null) {
            out.println("Result: null");
            return;
        }
        try (Cursor c = cursor) {
            int row = 0;
            while (c.moveToNext()) {
                StringBuilder text = new StringBuilder("Row: " + row++);
                for (int i = 0; i < c.getColumnCount(); i++) {
                    text.append(i == 0 ? " " : ", ").append(c.getColumnName(i)).append('=').append(c.getString(i));
                }
                out.println(text);
            }
            // A cursor with no rows prints a marker instead of nothing, which sets it apart from a
            // null cursor.
            if (row == 0) {
                out.println("No result found.");
            }
        }
    }

    /**
     * Formats a Bundle with nested Bundles formatted recursively and object arrays spelled out, so
     * results print in full instead of as array identities.
     */
    private static String format(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("Bundle[{");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // text.length() > 8 shows that an entry was already appended, since "Bundle[{" alone
            // is 8 characters.
            text.append(text.length() > 8 ? ", " : "").append(key).append('=')
                    .append(value instanceof Object[] ? Arrays.toString((Object[]) value)
                            : value instanceof Bundle ? format((Bundle) value) : String.valueOf(value));
        }
        return text.append("}]").toString();
    }

    /** KEY=VALUE puts a string; KEY:TYPE:VALUE puts a typed value. */
    private static void putTyped(Bundle bundle, ContentValues values, String spec) {
        int eq = spec.indexOf('=');
        // The KEY=VALUE form applies only when "=" comes after position 0 with no ":" before it:
        // "name=a:b" puts the string "a:b", while "k:s:a=b" is split into k, s and "a=b". A spec
        // with neither form's separators leaves fewer than three parts and throws.
        String[] parts = eq > 0 && spec.lastIndexOf(':', eq) < 0
                ? new String[] {spec.substring(0, eq), "s", spec.substring(eq + 1)} : spec.split(":", 3);
        String key = parts[0];
        String value = parts[2];
        // When only values is given, a scratch Bundle parses the typed value and is then read back
        // below.
        Bundle target = bundle != null ? bundle : new Bundle();
        switch (parts[1]) {
            case "i":
                target.putInt(key, Integer.parseInt(value));
                break;
            case "l":
                target.putLong(key, Long.parseLong(value));
                break;
            case "b":
                target.putBoolean(key, Boolean.parseBoolean(value));
                break;
            case "f":
                target.putFloat(key, Float.parseFloat(value));
                break;
            case "d":
                target.putDouble(key, Double.parseDouble(value));
                break;
            case "sa":
                // For example "tags:sa:a,b" puts the list [a, b].
                target.putStringArrayList(key, new ArrayList<>(Arrays.asList(value.split(","))));
                break;
            // "s" and any unknown type put a string.
            default:
                target.putString(key, value);
        }
        // Bound values are copied into ContentValues by their parsed runtime type; a string list
        // becomes its text, for example "[a, b]".
        if (values != null) {
            Object typed = target.get(key);
            if (typed instanceof Integer) {
                values.put(key, (Integer) typed);
            } else if (typed instanceof Long) {
                values.put(key, (Long) typed);
            } else if (typed instanceof Boolean) {
                values.put(key, (Boolean) typed);
            } else if (typed instanceof Float) {
                values.put(key, (Float) typed);
            } else if (typed instanceof Double) {
                values.put(key, (Double) typed);
            } else {
                values.put(key, String.valueOf(typed));
            }
        }
    }

    /** Splits a line into words; double or single quotes keep spaces inside one word. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        char quote = 0;
        boolean inWord = false;
        for (char ch : line.toCharArray()) {
            if (quote != 0) {
                // Only the same kind of quote closes, so the other kind is kept as a literal
                // inside.
                if (ch == quote) {
                    quote = 0;
                } else {
                    word.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                // Opening a quote starts a word, so '' yields an empty word instead of nothing.
                inWord = true;
            } else if (Character.isWhitespace(ch)) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(ch);
                inWord = true;
            }
        }
        // An unclosed quote takes the rest of the line into the last word.
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }
}
