// Stand-in for a Firebase Cloud Messaging internal (not served here): the IPC connection to the
// messaging service. a holds its state (1 while binding); a(code, message) fails the connection.
package v4;

public abstract class o {
    public int a;

    public abstract void a(int errorCode, String message);
}
