package i.c.j.f.i;

/** The event that closes the float guide. */
public class CloseGuideEvent {
}
