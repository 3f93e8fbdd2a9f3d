package tj.sdk.lib.TJUCGame;

public final class R
{

}
