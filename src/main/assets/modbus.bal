# Layout for the runtime stand-in's loader: Type name left top width height [text], in dip.
EditText txtip 10 10 190 50
Button btnverbinden 205 10 105 50 Verbinden
