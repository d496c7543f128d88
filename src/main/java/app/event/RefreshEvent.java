package app.event;

/** Asks the shown video page to reload page 1 (the video tab tapped again). */
public class RefreshEvent {
}
