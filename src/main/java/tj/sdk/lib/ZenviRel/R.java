package tj.sdk.lib.ZenviRel;

public final class R
{

}
